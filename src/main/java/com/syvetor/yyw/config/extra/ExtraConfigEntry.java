/*
 * An empty public class that declares no fields or methods, so it carries no configuration.
 */
package com.syvetor.yyw.config.extra;

public class ExtraConfigEntry {
}
