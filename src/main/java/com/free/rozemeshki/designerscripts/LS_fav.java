/*
 * Sets LayoutBuilder's scale rate to 0.3, scales all views, then places listview1 from 10% to 90%
 * of the width and 15% to 70% of the height.
 */
package com.free.rozemeshki.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

//B4A=true
public class LS_fav{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("listview1").vw.setLeft((int)((width*0.1d)));
// Width is the right edge minus the left edge, so for width 1000 it is 900 - 100 = 800 pixels.
views.get("listview1").vw.setWidth((int)((width*0.9d)-(width*0.1d)));
views.get("listview1").vw.setTop((int)((height*0.15d)));
views.get("listview1").vw.setHeight((int)((height*0.7d)-(height*0.15d)));
}
}
