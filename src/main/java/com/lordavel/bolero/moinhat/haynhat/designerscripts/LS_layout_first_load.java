/*
 * Applies uniform scaling to every view of this layout and makes no further per-view changes.
 */
package com.lordavel.bolero.moinhat.haynhat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_first_load {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Set first so the scaleAll call below uses 0.3 rather than whatever rate was set last.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);



}
}
