package com.telvadex.calligraphy.entity;

/**
 * View model type of the layouts that bind no data; it has no members.
 */
public class MainEntity {
}
