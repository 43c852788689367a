package com.brarofen.common.router.base;

/**
 * Base of the modules' route path holders (ModelYuePath, ModelLoginPath).
 */
public class BasePath {
}
