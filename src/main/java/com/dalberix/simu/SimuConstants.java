/*
 * An empty final class that declares no constants or members.
 */
package com.dalberix.simu;

public final class SimuConstants {
}
