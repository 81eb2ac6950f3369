package com.mivorio.dev326551.app312172;

public enum LoadState {
	NONE
}
