package app.model

// A choice ValueSetter kind 10 stores; nothing in the first commit reads a member of it.
class OptionChoice
