package fr.pcsoft.wdjava.express;

/** The edition's watermark was hidden or replaced. */
public class WatermarkException extends RuntimeException
{
}
