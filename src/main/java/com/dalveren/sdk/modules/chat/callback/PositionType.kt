package com.dalveren.sdk.modules.chat.callback

/**
 * Position of the text
 */
public sealed class PositionType {
    /**
     * outside the image and under it.
     */
    public object Outside: PositionType()

    /**
     * inside the image and on the top of the image.
     */
    public class Inside public constructor(): PositionType()

    /**
     * inside the image and overlap existing ones on the top of the image.
     */
    public object InsideOverlap: PositionType()

    /**
     * the text is not shown.
     */
    public object Hidden: PositionType()

    /**
     * inside the image and under the image
     */
    public object InsideNewLine: PositionType()
}
