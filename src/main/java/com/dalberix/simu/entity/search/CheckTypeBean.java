package com.dalberix.simu.entity.search;

public class CheckTyepBean
{
    public String text;
    public boolean checked;
}
