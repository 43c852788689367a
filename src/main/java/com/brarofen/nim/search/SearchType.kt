/*
 * Lists the three search scopes: ALL, P2P and TEAM.
 */
package com.brarofen.nim.search

enum class SearchType {
    ALL, P2P, TEAM
}
