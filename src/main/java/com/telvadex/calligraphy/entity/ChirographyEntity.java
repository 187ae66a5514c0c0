package com.telvadex.calligraphy.entity;

/**
 * One stroke of a character in MachineChineseEntity. Nothing reads a member yet.
 */
public class ChirographyEntity {
}
