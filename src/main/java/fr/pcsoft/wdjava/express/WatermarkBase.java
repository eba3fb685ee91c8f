package fr.pcsoft.wdjava.express;

/** Base of the edition's watermark. */
public abstract class WatermarkBase
{
}
