// Stand-in for the list dialog library's list holder (not served here): the rows go in a ListView.
package com.c.a;

public class n {
}
