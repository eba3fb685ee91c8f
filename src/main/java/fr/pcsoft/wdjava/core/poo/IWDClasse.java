package fr.pcsoft.wdjava.core.poo;

import app.serial.SerialObject;

/** An object of one of the project's classes or structures: it serialises member by member. */
public interface IWDClasse extends SerialObject
{
}
