/*
 * Strategy entry with an id and a text string, both starting null.
 */
package com.dalberix.simu.entity.index;

public class StrategyInfo {
    public String id;
    public String text;
}
