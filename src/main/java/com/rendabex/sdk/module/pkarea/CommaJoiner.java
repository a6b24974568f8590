/*
 * Joins items into buffer with commas only between them, creating the buffer on the first append.
 */
package com.rendabex.sdk.module.pkarea;

public final class CommaJoiner
{
  public StringBuilder buffer = null;

  public final void appendItem(String item)
  {
    if (this.buffer == null)
      this.buffer = new StringBuilder();
    if (this.buffer.length() > 0)
      this.buffer.append(",");
    this.buffer.append(item);
  }
}
