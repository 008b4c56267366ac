package com.jalvonor.common_lib.base;

/**
 * Marker for the view interfaces that presenters report to.
 */
public interface BaseView {
}
