# OLAP Worksheet help set: title, topics (id, page), contents (id, label)
title Oracle OLAP Worksheet Help
topic contents contents.html
topic logindb logindb.html
topic commandlogdb commandlogdb.html
contents contents OLAP Worksheet
contents logindb Login to Database
contents commandlogdb Command Log
