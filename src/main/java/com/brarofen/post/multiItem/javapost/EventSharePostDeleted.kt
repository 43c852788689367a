package com.brarofen.post.multiItem.javapost

/**
 * EventBus event posted once a post (type 0) was deleted, carrying the deleted post's id.
 */
class EventSharePostDeleted(val postId: Long)
