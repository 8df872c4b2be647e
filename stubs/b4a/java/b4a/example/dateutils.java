// Stand-in for B4A's DateUtils module: only named as a field type in this app's modules.
package b4a.example;

public class dateutils {
}
