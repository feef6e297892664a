/*
 * Empty marker event; its type alone carries the meaning.
 */
package com.renlenix.streetscenes.event;

public class LoginSucceedEvent
{
}
