/*
 * Sets a 0.3 scale rate without calling scaleAll, then centres panel4 horizontally and puts its
 * centre at 57% of the height.
 */
package com.free.rozemeshki.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

//B4A=true
public class LS_m{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panel4").vw.setLeft((int)((width*0.5d)-((views.get("panel4").vw.getWidth())/2)));
// For height 1000 and a 200-pixel panel, the top is 570 - 100 = 470.
views.get("panel4").vw.setTop((int)((height*0.57d)-((views.get("panel4").vw.getHeight())/2)));
}
}
