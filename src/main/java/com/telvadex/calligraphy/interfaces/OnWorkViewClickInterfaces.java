/*
 * Declares three view callbacks: one with no arguments, one taking six double coordinates, and one
 * taking a ZoomViewEntity.
 */
package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.ZoomViewEntity;

public interface OnWorkViewClickInterfaces {
    void onClickScreen();
    void onClick(double startX, double endX, double startY, double endY, double clickX, double clickY);
    void onZoomRate(ZoomViewEntity zoomViewEntity);
}
