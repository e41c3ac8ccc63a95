/*
 * Three public int paging fields, offset, page and pagecount, all starting at zero.
 */
package com.dalberix.simu.entity.my;

public class FundWordOffset {
    public int offset = 0;
    public int page = 0;
    public int pagecount = 0;
}
