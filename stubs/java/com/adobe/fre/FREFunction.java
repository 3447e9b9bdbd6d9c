package com.adobe.fre;

/** Stand-in for Adobe AIR's Java extension API, which no registry serves: a function that ActionScript calls by name. */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
