/*
 * Scales all views, then puts the menu below the title and gives four content panels one shared
 * rectangle from under the menu to the screen bottom. Each step reads values set just before it,
 * so panel_newitem must be sized before the others copy it.
 */
package com.lordavel.bolero.moinhat.haynhat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main_layout_xml {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Title bottom plus 55*scale: a title at top 0 with height 100 at scale 2 puts the menu at 210.
views.get("btm_mnu_beauty").vw.setTop((int)((views.get("txt_tieude_main").vw.getTop())+(views.get("txt_tieude_main").vw.getHeight())+55d*scale));
views.get("panel_newitem").vw.setTop((int)((views.get("btm_mnu_beauty").vw.getTop())+(views.get("btm_mnu_beauty").vw.getHeight())));
views.get("panel1").vw.setHeight((int)((views.get("btm_mnu_beauty").vw.getTop())+60d*scale));
// All content panels share the position and size of panel_newitem
views.get("panel_saved").vw.setTop((int)((views.get("panel_newitem").vw.getTop())));
views.get("panel_newitem").vw.setTop((int)((views.get("panel_newitem").vw.getTop())));
views.get("panel_main").vw.setTop((int)((views.get("panel_newitem").vw.getTop())));
views.get("panel_favsong").vw.setTop((int)((views.get("panel_newitem").vw.getTop())));
// Fills the remaining screen height; height 1280 with top 300 gives 980.
views.get("panel_newitem").vw.setHeight((int)((1d*height - views.get("panel_newitem").vw.getTop())));
views.get("panel_saved").vw.setHeight((int)((views.get("panel_newitem").vw.getHeight())));
views.get("panel_favsong").vw.setHeight((int)((views.get("panel_newitem").vw.getHeight())));
views.get("panel_main").vw.setHeight((int)((views.get("panel_newitem").vw.getHeight())));


}
}
