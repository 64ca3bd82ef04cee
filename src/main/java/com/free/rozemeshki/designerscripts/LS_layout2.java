/*
 * Sets a 0.3 scale rate and scales all views, then sizes named views as fractions of the screen.
 * Along the top sit button2, the text field and button1, with scrollview1 below them, and panel2
 * and panel3 are centred horizontally.
 */
package com.free.rozemeshki.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

//B4A=true
public class LS_layout2{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("scrollview1").vw.setLeft((int)((width*0.1d)));
views.get("scrollview1").vw.setWidth((int)((width*0.9d)-(width*0.1d)));
views.get("scrollview1").vw.setTop((int)((height*0.2d)));
views.get("scrollview1").vw.setHeight((int)((height*0.6d)-(height*0.2d)));
// The text field fills the horizontal gap between button2 (5% to 20%) and button1 (82% to 93%).
views.get("autocompleteedittext1").vw.setLeft((int)((width*0.21d)));
views.get("autocompleteedittext1").vw.setWidth((int)((width*0.8d)-(width*0.21d)));
views.get("autocompleteedittext1").vw.setTop((int)((height*0.02d)));
views.get("autocompleteedittext1").vw.setHeight((int)((height*0.09d)-(height*0.02d)));
views.get("button1").vw.setLeft((int)((width*0.82d)));
views.get("button1").vw.setWidth((int)((width*0.93d)-(width*0.82d)));
views.get("button1").vw.setTop((int)((height*0.01d)));
views.get("button1").vw.setHeight((int)((height*0.07d)-(height*0.01d)));
// Centres the panel by subtracting half its current width from the midpoint, so width 1000 and a
// 400-pixel panel give a left of 500 - 200 = 300. The width is read after scaleAll, so scaling
// must run first.
views.get("panel2").vw.setLeft((int)((width*0.5d)-((views.get("panel2").vw.getWidth())/2)));
views.get("panel3").vw.setLeft((int)((width*0.5d)-((views.get("panel3").vw.getWidth())/2)));
views.get("button2").vw.setLeft((int)((width*0.05d)));
views.get("button2").vw.setWidth((int)((width*0.2d)-(width*0.05d)));
views.get("button2").vw.setTop((int)((height*0.01d)));
views.get("button2").vw.setHeight((int)((height*0.1d)-(height*0.01d)));
}
}
