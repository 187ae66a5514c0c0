/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.telvadex.calligraphy;

public class DataBindingInfo {
}
