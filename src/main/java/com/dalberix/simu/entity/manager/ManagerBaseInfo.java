/*
 * Plain data holder with public fields that default to empty strings and zero.
 */
package com.dalberix.simu.entity.manager;

public class ManagerBaseInfo {

    public String id = "";
    public String name = "";
    public String avatar = "";
    public String company_name = "";
    public int ctime = 0;
    
}
