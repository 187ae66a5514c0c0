/*
 * Holds one Chinese character's name, spelling, structure, stroke count and a list of
 * ChirographyEntity objects, with plain getters and setters.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class MachineChineseEntity {
    /**
     * A new instance starts with name and spell preset to one character and its spelling;
     * structure stays null and strokesNumb 0 until set.
     */
    private String name="汉";
    private String spell="han";
    private String structure;
    private int strokesNumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public int getStrokesNumb() {
        return strokesNumb;
    }

    public void setStrokesNumb(int strokesNumb) {
        this.strokesNumb = strokesNumb;
    }

    public List<ChirographyEntity> getChirographyEntities() {
        return chirographyEntities;
    }

    public void setChirographyEntities(List<ChirographyEntity> chirographyEntities) {
        this.chirographyEntities = chirographyEntities;
    }

    /**
     * Null until setChirographyEntities is called; the setter stores the given list itself.
     */
    private List<ChirographyEntity> chirographyEntities;

}
