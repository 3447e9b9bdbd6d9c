package com.adobe.fre;

/** Stand-in for Adobe AIR's Java extension API, which no registry serves: a value passed to or from ActionScript. */
public class FREObject {
}
