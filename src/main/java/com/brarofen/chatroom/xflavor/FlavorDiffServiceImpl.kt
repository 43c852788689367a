/*
 * Implements IFlavorDiffService with no overrides, so every call runs the interface's default
 * methods.
 */
package com.brarofen.chatroom.xflavor

class FlavorDiffServiceImpl : IFlavorDiffService {
}
