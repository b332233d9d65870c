// Plain stand-in for the crash-reporting kit (not rebuilt).
package com.c.a;

public class a_2 {
}
