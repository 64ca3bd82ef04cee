/*
 * Sets a 0.3 scale rate, scales all views, then places scrollview1 from 10% to 90% of the width
 * and 5% to 78% of the height.
 */
package com.free.rozemeshki.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

//B4A=true
public class LS_layout3{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("scrollview1").vw.setLeft((int)((width*0.1d)));
views.get("scrollview1").vw.setWidth((int)((width*0.9d)-(width*0.1d)));
views.get("scrollview1").vw.setTop((int)((height*0.05d)));
// For height 1000 this gives 780 - 50 = 730 pixels.
views.get("scrollview1").vw.setHeight((int)((height*0.78d)-(height*0.05d)));
}
}
