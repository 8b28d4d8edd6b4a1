# Japanese-locale help set: the pages are those of en_US
title Oracle OLAP Worksheet Help
topic contents ../en_US/contents.html
topic logindb ../en_US/logindb.html
topic commandlogdb ../en_US/commandlogdb.html
contents contents OLAP Worksheet
contents logindb Login to Database
contents commandlogdb Command Log
