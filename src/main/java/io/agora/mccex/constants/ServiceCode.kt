package io.agora.mccex.constants

/**
 * Result codes of the music content center's calls; code is what the calls return.
 */
enum class ServiceCode(val code: Int) {
    SUCCESS(0),
    ERROR_GENERAL(-1),
    INVALID_ARGUMENT(-2),
    NOT_INITIALIZE(-7),
    FILE_NOT_EXIST(-10),
    DISK_SPACE_NOT_ENOUGH(-11)
}
