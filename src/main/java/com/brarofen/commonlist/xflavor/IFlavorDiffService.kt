/*
 * Declares an empty interface with no members to implement.
 */
package com.brarofen.commonlist.xflavor

interface IFlavorDiffService {

}
