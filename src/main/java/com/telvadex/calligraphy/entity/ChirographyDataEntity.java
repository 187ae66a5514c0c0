package com.telvadex.calligraphy.entity;

import java.util.List;

/**
 * Stored stroke text wrapped as {"data":[...]}: one list of points per stroke, each point a list of
 * strings.
 */
public class ChirographyDataEntity {
    private List<List<List<String>>> data;

    public List<List<List<String>>> getData() {
        return data;
    }
}
