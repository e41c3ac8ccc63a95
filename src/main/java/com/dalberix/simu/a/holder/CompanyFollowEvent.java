/*
 * An empty marker type: it has no fields, so only its class carries meaning.
 */
package com.dalberix.simu.a.holder;

public class CompanyFollowEvent {
}
