/*
 * Scales all views, then sizes the header image by screen size and stretches the menu list beneath
 * it. The image height must be set before the list is placed, because the list's top and height
 * are both read from it.
 */
package com.lordavel.bolero.moinhat.haynhat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_drawer {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Larger header image on bigger screens
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()> 6.5){
// With scale 2 this is 400*2*500/1024 = 390.6, truncated to 390 px.
views.get("image_nav_easily").vw.setHeight((int)((400d * scale * ((double) 500) / (double) 1024)));
}else{ 
views.get("image_nav_easily").vw.setHeight((int)((250d * scale * ((double) 500) / (double) 1024)));
}
// Menu list fills the rest of the screen below the header image
views.get("listview_mainmenu").vw.setTop((int)((views.get("image_nav_easily").vw.getHeight())));
views.get("listview_mainmenu").vw.setHeight((int)((1d * height - views.get("listview_mainmenu").vw.getTop())));


}
}
