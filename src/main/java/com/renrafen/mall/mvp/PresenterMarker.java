package com.renrafen.mall.mvp;

/**
 * Description: Marker interface for presenters.
 */
public interface PresenterMarker {

}
