/*
 * Scales all views, then lays out two equal panels in a row, each with an image above a caption.
 * Later statements read the panel sizes back, so the order must stay; captions keep their scaled
 * heights and images take the rest.
 */
package com.lordavel.bolero.moinhat.haynhat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_list_cat {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Two equal square-ish panels side by side
views.get("pnl_item_left").vw.setLeft((int)((5d*scale)));
// Margins of 5*scale on each side plus a 10*scale gap leave width - 20*scale for both panels;
// width 720 at scale 2 gives 340 each.
views.get("pnl_item_left").vw.setWidth((int)(((1d*width - 20d*scale))/(double)2+(0d)));
views.get("pnl_item_right").vw.setWidth((int)((views.get("pnl_item_left").vw.getWidth())));
// Height is the width plus 10*scale, so 340 becomes 360.
views.get("pnl_item_left").vw.setHeight((int)((views.get("pnl_item_left").vw.getWidth())+10d*scale));
views.get("pnl_item_right").vw.setHeight((int)((views.get("pnl_item_left").vw.getHeight())));
// Left edge plus gap plus width: 10 + 20 + 340 = 370, so the panel ends at 710, leaving the 10 px
// right margin.
views.get("pnl_item_right").vw.setLeft((int)((views.get("pnl_item_left").vw.getLeft())+10d*scale+views.get("pnl_item_left").vw.getWidth()));
// Image above, caption at the bottom of each panel
views.get("img_item_left").vw.setWidth((int)((views.get("pnl_item_left").vw.getWidth())));
views.get("txt_item_left").vw.setWidth((int)((views.get("pnl_item_left").vw.getWidth())));
views.get("txt_item_left").vw.setTop((int)((views.get("pnl_item_left").vw.getHeight())-(views.get("txt_item_left").vw.getHeight())));
views.get("img_item_left").vw.setHeight((int)((views.get("pnl_item_left").vw.getHeight())-(views.get("txt_item_left").vw.getHeight())));
views.get("img_item_right").vw.setWidth((int)((views.get("pnl_item_right").vw.getWidth())));
views.get("txt_item_right").vw.setWidth((int)((views.get("pnl_item_right").vw.getWidth())));
views.get("txt_item_right").vw.setTop((int)((views.get("pnl_item_right").vw.getHeight())-(views.get("txt_item_right").vw.getHeight())));
views.get("img_item_right").vw.setHeight((int)((views.get("pnl_item_right").vw.getHeight())-(views.get("txt_item_right").vw.getHeight())));


}
}
