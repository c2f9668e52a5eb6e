#!/bin/bash
# Builds the plug-in.
mvn -B -q package
