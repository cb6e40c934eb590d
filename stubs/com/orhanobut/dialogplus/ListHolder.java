// Stand-in for DialogPlus's list holder (see DialogPlus): the rows go in a ListView.
package com.orhanobut.dialogplus;

public class ListHolder {
}
