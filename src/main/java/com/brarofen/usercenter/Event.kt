/*
 * Common supertype for every EventBus message; subscribers pick their own kind with
 * filterIsInstance.
 */
package com.brarofen.usercenter

abstract class Event
