/*
 * Empty class with no members; SongType holds one static instance of it.
 */
package io.agora.mccex;

public final class SongTypeCompanion {
}
