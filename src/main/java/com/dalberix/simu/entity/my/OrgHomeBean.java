/*
 * Groups a CompanyBaseInfo with an OrgHomeExt; both start null until assigned.
 */
package com.dalberix.simu.entity.my;

import com.dalberix.simu.entity.company.CompanyBaseInfo;

public class OrgHomeBean
{
    public CompanyBaseInfo company_info = null;
    public OrgHomeExt ext_info = null;
    
}
