package com.adobe.fre;

/** Stand-in for Adobe AIR's Java extension API, which no registry serves: what the AIR runtime loads. */
public interface FREExtension {

	void initialize();

	FREContext createContext(String type);

	void dispose();
}
