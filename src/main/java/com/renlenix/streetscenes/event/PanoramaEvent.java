/*
 * Message event that adds nothing to the base fields; only its type tells it apart.
 */
package com.renlenix.streetscenes.event;

public class PanoramaEvent
  extends BaseMessageEvent
{
}
