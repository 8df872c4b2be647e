package com.lordavel.bolero.moinhat.haynhat;

/**
 * Module named only as a field type by the other modules; none of its members is used.
 */
public class sleep_timer {
}
