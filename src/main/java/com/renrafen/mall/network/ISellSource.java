package com.renrafen.mall.network;

/**
 * Describes a sell source by id, name and label.
 */
public interface ISellSource {
    String getSourceId();

    String getSourceName();

    String getSourceLabel();
}
