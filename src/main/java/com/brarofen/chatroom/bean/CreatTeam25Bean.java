package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Server answer / payload: the fields its callers read.
 */
public class CreatTeam25Bean implements Serializable {
}
