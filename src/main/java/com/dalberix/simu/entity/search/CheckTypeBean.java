/*
 * A text label paired with a checked flag; they start as null and false.
 */
package com.dalberix.simu.entity.search;

public class CheckTypeBean
{
    public String text;
    public boolean checked;
}
